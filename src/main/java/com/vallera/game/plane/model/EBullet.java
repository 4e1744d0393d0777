/*
 * Public mutable record of an enemy bullet's size, position, speed and state.
 */
package com.vallera.game.plane.model;

public class EBullet {
    public int width = 10;
    public int height = 30;
    public int visual = 0;
    public int x;
    public int y = 0;
    public int v = 30;
    public int boo = 0;
}

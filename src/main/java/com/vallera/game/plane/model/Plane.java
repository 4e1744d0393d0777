/*
 * Public record of the player plane's position, size, life and status.
 */
package com.vallera.game.plane.model;

public class Plane {
    public int x = 300;
    public int y = 1400;
    public int width = 200;
    public int height = 150;
    public int life = 5;
    public int status = 0;
}

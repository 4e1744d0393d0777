/*
 * Public record for a player bullet; position and speed default to zero.
 */
package com.vallera.game.plane.model;

public class PBullet {
    public int width = 10;
    public int height = 30;
    public int visual = 0;
    public int x;
    public int y;
    public int v;
    public int boo = 0;
}

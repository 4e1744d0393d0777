/*
 * Public record of a treasure's position, size, speed and two integer state fields.
 */
package com.vallera.game.plane.model;

public class Treasure {
    public int x;
    public int y;
    public int width = 150;
    public int height = 80;
    public int v = 20;
    public int visual = 0;
    public int varible = 0;
}

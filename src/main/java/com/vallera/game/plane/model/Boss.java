/*
 * Holds the boss's position, size, speeds and life as public mutable fields.
 */
package com.vallera.game.plane.model;

public class Boss {
    public int x = 200;
    public int y = -300;
    public int width = 800;
    public int height = 300;
    public int v = 10;
    public int visual = 0;
    public int life = 100;
    public int vx = 20;
}

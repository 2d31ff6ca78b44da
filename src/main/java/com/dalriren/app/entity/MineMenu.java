/*
 * One grid menu entry pairing an icon with a label; Fragment1 builds six of these for its home
 * grid.
 */
package com.dalriren.app.entity;

/**
 *  菜单项
 */
public class MineMenu {
    /**
     * Fragment1 passes R.mipmap resource values here, so id is not a record key.
     */
    private int id;//图标资源ID
    private String name;//名称

    public MineMenu(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

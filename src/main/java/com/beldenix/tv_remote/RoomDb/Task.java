/*
 * Room maps each field of this class to a column of the Task table by its field name, and
 * TaskDao_Impl reads and writes them in that order. A new Task keeps id 0 until the database
 * assigns one on insert. Because it is Serializable, a whole row can be put in an Intent or
 * Bundle.
 */
package com.beldenix.tv_remote.RoomDb;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A saved remote: name is the brand or device name the remote opens with, remote_type "IR" or "WIFI".
 */
@Entity
public class Task implements Serializable {

    /**
     * An id of 0 is inserted as NULL, so SQLite picks the next key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    private String display_name;
    private String remote_type;
    private int remote_icon;
    private String icon_color;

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

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getRemote_type() {
        return remote_type;
    }

    public void setRemote_type(String remote_type) {
        this.remote_type = remote_type;
    }

    public int getRemote_icon() {
        return remote_icon;
    }

    public void setRemote_icon(int remote_icon) {
        this.remote_icon = remote_icon;
    }

    public String getIcon_color() {
        return icon_color;
    }

    public void setIcon_color(String icon_color) {
        this.icon_color = icon_color;
    }
}

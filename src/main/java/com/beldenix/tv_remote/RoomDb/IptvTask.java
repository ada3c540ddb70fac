/*
 * Room entity for one saved IPTV playlist, with the getters and setters Room uses to read and fill
 * each column.
 */
package com.beldenix.tv_remote.RoomDb;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.beldenix.tv_remote.iptv.apiModels.IPTVMatchedChannelModel;

import java.io.Serializable;
import java.util.List;

/**
 * A saved IPTV playlist: its name and its channels (stored as JSON text).
 */
@Entity
public class IptvTask implements Serializable {

    /**
     * An id of 0 on insert is bound as NULL, so SQLite assigns one; any other value is stored as
     * given.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    private List<IPTVMatchedChannelModel> channel_list;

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

    public List<IPTVMatchedChannelModel> getChannel_list() {
        return channel_list;
    }

    public void setChannel_list(List<IPTVMatchedChannelModel> channel_list) {
        this.channel_list = channel_list;
    }
}

package com.nortevio.data.information;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A hot topic the user has opened, so the list can mark it as read.
 */
@Table(name = "tracked_hot")
public class TrackedHot extends Model {

    @Column(name = "topic_id")
    public int id;

    /**
     * ActiveAndroid builds rows through this no-argument constructor.
     */
    public TrackedHot() {
        super();
    }

    public TrackedHot(int id) {
        super();
        this.id = id;
    }
}

/*
 * Holds a segment and its nested sub-segments as read from JSON. Each level also has a selection
 * flag that the app sets through its setter.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SegmentsDTO {

    @SerializedName("SegmentId")
    public String strSegmentId;

    @SerializedName("Segment")
    public String strSegment;
    /**
     * This field has no annotation, so under Gson's default naming it maps to its own field name.
     * It stays false until setSegmentSelectBG is called, and the same holds for isSubSegmentSelect
     * and its setter.
     */
    public boolean isSegmentSelect_BG;

    @SerializedName("SubSegments")
    public ArrayList<SubSegmentsDTO> listSubSegments;

    public void setSegmentSelectBG(boolean isSegmentSelect_BG) {
        this.isSegmentSelect_BG = isSegmentSelect_BG;
    }

    public static class SubSegmentsDTO {

        @SerializedName("Id")
        public String strId;

        @SerializedName("Name")
        public String strName;
        public boolean isSubSegmentSelect;

        public void setSubSegmentSelect(boolean isSubSegmentSelect) {
            this.isSubSegmentSelect = isSubSegmentSelect;
        }
    }
}

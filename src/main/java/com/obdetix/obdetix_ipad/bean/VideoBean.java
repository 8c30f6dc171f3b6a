/*
 * Holds a list of video entries: VideoBean keeps a List of Data, and each Data carries strings for
 * a video's id, texts, links, length, display flag and creation time, plus a local isPlay flag.
 * Data is a non-static inner class, so creating one needs a VideoBean instance. getData
 * substitutes an empty list for null, and the String setters substitute an empty string for null.
 */
package com.obdetix.obdetix_ipad.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoBean extends JavaBean {
    private List<Data> data;

    /**
     * Returns a new empty ArrayList when data is null. That list is not stored, so adding to it
     * leaves this bean empty. A list that was set comes back as the same reference.
     */
    public List<Data> getData() {
        if (data==null){
            return new ArrayList<>();
        }
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public  class Data implements Serializable {
        private String video_id;
        private String video_title;    //视频标题
        private String video_name;   //视频简介
        private String video_thum;
        private String video_url;
        /**
         * Kept as a string, so sorting or summing lengths needs parsing, and the empty string
         * stored by setVideo_totaltime(null) will not parse.
         */
        private String video_totaltime;  //视频总长
        private String is_show;  //是否首页展示
        private String create_time;

        /**
         * Starts false and changes only through setPlay, never through any of the string fields.
         */
        private boolean isPlay=false;

        public String getCreate_time() {
            return create_time;
        }

        public String getIs_show() {
            return is_show;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getVideo_name() {
            return video_name;
        }

        public String getVideo_thum() {
            return video_thum;
        }

        public String getVideo_title() {
            return video_title;
        }

        public String getVideo_totaltime() {
            return video_totaltime;
        }

        public String getVideo_url() {
            return video_url;
        }

        public boolean isPlay() {
            return isPlay;
        }

        public void setCreate_time(String create_time) {
            this.create_time =create_time==null?"":create_time;
        }

        public void setIs_show(String is_show) {
            this.is_show =is_show==null?"":is_show;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }

        public void setVideo_id(String video_id) {
            this.video_id =video_id==null?"":video_id;
        }

        public void setVideo_name(String video_name) {
            this.video_name =video_name==null?"":video_name;
        }

        public void setVideo_thum(String video_thum) {
            this.video_thum =video_thum==null?"":video_thum;
        }

        public void setVideo_title(String video_title) {
            this.video_title =video_title==null?"":video_title;
        }

        public void setVideo_totaltime(String video_totaltime) {
            this.video_totaltime =video_totaltime==null?"":video_totaltime;
        }

        public void setVideo_url(String video_url) {
            this.video_url =video_url==null?"":video_url;
        }
    }

}

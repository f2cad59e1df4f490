/*
 * Defines event types as static nested classes. The empty classes carry no data, so only their
 * type tells one event from another. SAVE_HISTORIES carries a video id and a time, and
 * REFRESH_BUY_STATE carries a replaceable VideoPlayBean reference.
 */
package com.quanolio.app.constants;

import com.quanolio.app.bean.VideoPlayBean;

public class RxBusEvent {

    public static final class LOGIN_SUCCESS {
    }

    public static final class WX_PAY_SUCCESS {

    }

    public static final class SAVE_HISTORIES {
        public long time;
        public String videoId;

        /**
         * The constructor takes videoId first and then time, the reverse of the order the fields
         * are declared in.
         */
        public SAVE_HISTORIES(String videoId, long time) {
            this.videoId = videoId;
            this.time = time;
        }
    }

    public static final class REFRESH_COMMENT {
    }

    public static final class REFRESH_BUY_STATE {
        private VideoPlayBean videoPlayBean;

        public REFRESH_BUY_STATE(VideoPlayBean videoPlayBean) {
            this.videoPlayBean = videoPlayBean;
        }

        public VideoPlayBean getVideoPlayBean() {
            return videoPlayBean;
        }

        public void setVideoPlayBean(VideoPlayBean videoPlayBean) {
            this.videoPlayBean = videoPlayBean;
        }
    }


}

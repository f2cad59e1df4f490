package com.calmeto.model;

import com.calmeto.views.banner.BannerBaseBean;

/**
 * A home banner: its image and the program it opens.
 */
public class BannerBean implements BannerBaseBean {
    public String imageUrl;
    public String programId;

    /**
     * Only the image URL goes through BannerBaseBean; programId is a plain field.
     */
    @Override
    public String getImageUrl() {
        return imageUrl;
    }
}

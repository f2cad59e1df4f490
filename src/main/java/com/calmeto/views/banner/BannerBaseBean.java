package com.calmeto.views.banner;

/**
 * An item of BannerView: the image it shows.
 */
public interface BannerBaseBean {
    /**
     * The only thing a banner item has to supply.
     */
    String getImageUrl();
}

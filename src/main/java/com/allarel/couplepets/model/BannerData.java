/*
 * A list of banners, each with an image and a link string.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class BannerData {
    public List<Banner> banners;

    public static class Banner {
        public String image;
        public String link;
    }
}

/*
 * Holds the Home slider: its type as a string and the list of its slides.
 */
package com.dravotix.somabin1.models.home_content;

import java.util.List;

public class Slider {

    private String sliderType;
    private List<Slide> slide;

    public String getSliderType() {
        return sliderType;
    }

    public List<Slide> getSlide() {
        return slide;
    }
}

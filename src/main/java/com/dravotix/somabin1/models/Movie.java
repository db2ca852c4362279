package com.dravotix.somabin1.models;

import com.dravotix.somabin1.models.home_content.Video;

/**
 * One title of a user's favourites.
 */
public class Movie extends Video {
}

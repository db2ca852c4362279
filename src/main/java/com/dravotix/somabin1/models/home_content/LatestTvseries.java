/*
 * A Video of the Home content's latest series list; it adds nothing.
 */
package com.dravotix.somabin1.models.home_content;

public class LatestTvseries extends Video {
}

/*
 * A Video of the Home content's random series list; it adds nothing.
 */
package com.dravotix.somabin1.models.home_content;

public class RandomTvseries extends Video {
}

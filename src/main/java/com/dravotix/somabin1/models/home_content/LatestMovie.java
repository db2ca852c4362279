/*
 * A Video of the Home content's latest movies list; it adds nothing.
 */
package com.dravotix.somabin1.models.home_content;

public class LatestMovie extends Video {
}

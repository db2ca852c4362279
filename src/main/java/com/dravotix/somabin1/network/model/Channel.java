package com.dravotix.somabin1.network.model;

/**
 * One channel of the live TV list.
 */
public class Channel extends TvModel {
}

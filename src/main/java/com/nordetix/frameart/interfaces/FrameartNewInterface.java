package com.nordetix.frameart.interfaces;

/**
 * Told each time the content server has answered the request for the newest frame art.
 */
public interface FrameartNewInterface {
  void reqFrameartNewSuccess();
}

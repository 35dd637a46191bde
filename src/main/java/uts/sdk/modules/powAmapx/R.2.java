package uts.sdk.modules.powAmapx;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}
}

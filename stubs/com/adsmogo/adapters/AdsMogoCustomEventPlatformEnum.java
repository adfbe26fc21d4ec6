// Stand-in for AdsMogo's custom platform type (an ad service, not rebuilt): the callbacks name it only.
package com.adsmogo.adapters;

public enum AdsMogoCustomEventPlatformEnum {
}

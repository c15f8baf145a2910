// Stand-in for djlink's location options; the callers use only the defaults.
package com.djlink.third.location.common.model;

public class LocationOptionModel {
}

// Stand-in for InMobi's AdConfig: an empty configuration type (only used as a parameter type).
package com.inmobi.commons.core.configs;

public class AdConfig {
}

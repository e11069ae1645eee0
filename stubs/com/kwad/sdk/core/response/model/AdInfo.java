// Stand-in for the Kuaishou ad SDK's AdInfo model (only checked with instanceof here).
package com.kwad.sdk.core.response.model;

public class AdInfo {
}

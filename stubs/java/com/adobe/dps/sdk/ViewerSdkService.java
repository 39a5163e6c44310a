// Stand-in for an outside SDK class that is not available here. The application module only names
// it (and its SdkBinder) in its injects list; nothing calls a member, so both classes are empty.
package com.adobe.dps.sdk;

public class ViewerSdkService {
	public static class SdkBinder {}
}

package com.altetor.videobookschand.entitlement;

/**
 * One product the entitlement server says the user may read, and how.
 */
public class Entitlement {
	public String productId;
	public String type;
	public String subscriberId;
	public String subscriberType;
}

package com.altetor.videobookschand.purchasing;

/**
 * Stands for the store's billing service found on the device. This code asks nothing of it and
 * grants no purchase.
 */
public class PurchasingService {
}

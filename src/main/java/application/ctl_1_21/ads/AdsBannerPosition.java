/*
 * Which edge of the banner frame the ad is pinned to.
 */
package application.ctl_1_21.ads;

public enum AdsBannerPosition { Top, Bottom }

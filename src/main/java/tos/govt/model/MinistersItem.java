/*
 * Adds nothing to BaseItem; the ministries list hands out rows of this type.
 */
package tos.govt.model;

public class MinistersItem extends BaseItem {
}

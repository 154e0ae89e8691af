/*
 * Adds nothing to BaseItem; it only gives these rows their own type.
 */
package tos.govt.model;

public class DepertmentsItem extends BaseItem {
}

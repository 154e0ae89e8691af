/*
 * BaseItem subtype with no members of its own; only the type differs.
 */
package tos.govt.model;

public class DistrictsItem extends BaseItem {
}

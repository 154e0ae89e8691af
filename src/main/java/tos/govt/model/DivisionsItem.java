/*
 * Declares no members; fields and accessors alike are inherited from BaseItem.
 */
package tos.govt.model;

public class DivisionsItem extends BaseItem {
}

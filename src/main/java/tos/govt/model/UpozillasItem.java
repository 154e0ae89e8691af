/*
 * Inherits all state and accessors from BaseItem and declares none.
 */
package tos.govt.model;

public class UpozillasItem extends BaseItem {
}

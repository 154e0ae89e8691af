/*
 * An empty BaseItem subtype whose only role is being a separate type.
 */
package tos.govt.model;

public class OtherItems extends BaseItem {
}

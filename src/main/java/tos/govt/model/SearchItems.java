/*
 * No members of its own; BaseItem's four fields under a distinct type.
 */
package tos.govt.model;

public class SearchItems extends BaseItem {
}

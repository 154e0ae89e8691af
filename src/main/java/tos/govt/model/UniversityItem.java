/*
 * Empty subclass; the id, titles and link all come from BaseItem.
 */
package tos.govt.model;

public class UniversityItem extends BaseItem {
}

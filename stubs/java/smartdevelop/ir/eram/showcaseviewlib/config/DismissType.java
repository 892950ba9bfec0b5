/*
 * Stand-in for the GuideView library's DismissType, which no registry serves.
 */
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType {
    /** A touch anywhere on the screen dismisses the guide. */
    anywhere
}

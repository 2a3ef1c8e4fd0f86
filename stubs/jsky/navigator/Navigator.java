package jsky.navigator;

/**
 * Stand-in for the image/catalogue library (JSky): shows the results of catalogue and image queries.
 */
public class Navigator {
}

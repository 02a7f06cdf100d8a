// Stand-in for the shrunk layout-library div model root.
package model;

public abstract class Div {
}

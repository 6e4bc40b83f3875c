package app.barcode;

/**
 * An {@link Enum} for specifying UI component type.
 */
public enum InputType {
	
	/**
	 * Each constant names the kind of input component to show.
	 */
	Text,
	
	DateTime,
	
	DropDownList
	
}

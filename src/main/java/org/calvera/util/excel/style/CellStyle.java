/*
 * Builds one cell style inside a given workbook from a text definition and then hands that same
 * style to any cell or row passed in. The constructor creates an empty workbook style, keeps the
 * definition string, and only then parses it, because the parser both reads the stored string and
 * writes into the created style. The definition is a list of name=value entries separated by
 * semicolons, matched without regard to case. Names other than ALIGMENT, FOREGROUNDCOLOR and
 * FILLPATTERN, and values not listed under them, are skipped, so the style keeps its defaults for
 * those settings.
 */
package org.calvera.util.excel.style;

import java.util.StringTokenizer;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

/**
 *
 * Clase que representa un estilo con valores propios para utilizarse
 * en POI
 *
 */
public class CellStyle {
	/**
	 * The workbook style object that every apply call attaches, so all cells and rows styled
	 * through one instance share it and see any later change made to it.
	 */
	private HSSFCellStyle style;
	/**
	 * Kept only so setupStyle can read it after the style object exists.
	 */
	private String styleDefinition;

	/**
	 * constructor para crear un nuevo estilo de celdas
	 * 
	 * @param book
	 *            libro donde se utilizarán los estilos
	 * @param styleDefinition
	 *            Definición del estilo. Parametros del estilo con su valor.
	 */
	public CellStyle(HSSFWorkbook book, String styleDefinition) {
		this.style = book.createCellStyle();
		this.styleDefinition = styleDefinition;
		// Must run last; with an empty definition the loop finds no entries and the style stays as
		// the workbook created it.
		setupStyle();
	}

	/**
	 * aplica el estilo a las celdas especificada
	 * 
	 * @param cell
	 *            celda a la que se le aplicará el estilo
	 */
	public void applyStyleCell(HSSFCell cell) {
		// The cell receives this exact style object, not a copy of its settings.
		cell.setCellStyle(style);
	}

	/**
	 * aplica el estilo a las filas especificada
	 * 
	 * @param row
	 *            fila a la que se le aplicará el estilo
	 */
	public void applyStyleRow(HSSFRow row) {
		row.setRowStyle(style);
	}

	/**
	 * 
	 * Función que inicializa al estilo
	 * 
	 */
	private void setupStyle() {
		// Consecutive semicolons produce no empty entries, because StringTokenizer skips runs of
		// delimiters.
		StringTokenizer tokenListProperties = new StringTokenizer(
				styleDefinition, ";");
		StringTokenizer tkProperty;
		String element, property, value;

		// Each pass handles one name=value entry, and later entries overwrite earlier ones for the
		// same setting, so "ALIGMENT=LEFT;ALIGMENT=RIGHT" ends right-aligned.
		while (tokenListProperties.hasMoreElements()) {
			element = tokenListProperties.nextToken();
			// Upper-casing the whole entry before splitting is what makes both names and values
			// case-insensitive, e.g. "foregroundColor=yellow" becomes FOREGROUNDCOLOR and YELLOW.
			element = element.toUpperCase();

			// Only the first two pieces split on '=' are used, so "ALIGMENT=RIGHT=X" still reads
			// as RIGHT.
			tkProperty = new StringTokenizer(element, "=");
			property = tkProperty.nextToken().trim();
			// An entry with no value piece, such as a trailing "; " that leaves just a space,
			// makes this nextToken throw NoSuchElementException and the constructor fails.
			value = tkProperty.nextToken().trim();

			// The name is trimmed, so "ALIGMENT = CENTER" matches here; the spelling ALIGMENT is
			// what callers must write.
			if (property.equals("ALIGMENT")) {
				// Any alignment value other than RIGHT, LEFT or CENTER leaves the alignment
				// unchanged.
				if (value.equals("RIGHT"))
					style.setAlignment(HSSFCellStyle.ALIGN_RIGHT);
				else if (value.equals("LEFT"))
					style.setAlignment(HSSFCellStyle.ALIGN_LEFT);
				else if (value.equals("CENTER"))
					style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
			} else if (property.equals("FOREGROUNDCOLOR")) {
				// índices de la paleta de colores de Excel
				if (value.equals("AQUA"))
					style.setFillForegroundColor(HSSFColor.AQUA.index);
				else if (value.equals("AUTOMATIC"))
					style.setFillForegroundColor(HSSFColor.AUTOMATIC.index);
				else if (value.equals("BLACK"))
					style.setFillForegroundColor(HSSFColor.BLACK.index);
				else if (value.equals("BLUE"))
					style.setFillForegroundColor(HSSFColor.BLUE.index);
				else if (value.equals("BLUE_GREY"))
					style.setFillForegroundColor(HSSFColor.BLUE_GREY.index);
				else if (value.equals("BRIGHT_GREEN"))
					style.setFillForegroundColor(HSSFColor.BRIGHT_GREEN.index);
				else if (value.equals("BROWN"))
					style.setFillForegroundColor(HSSFColor.BROWN.index);
				else if (value.equals("CORAL"))
					style.setFillForegroundColor(HSSFColor.CORAL.index);
				else if (value.equals("CORNFLOWER_BLUE"))
					style.setFillForegroundColor(HSSFColor.CORNFLOWER_BLUE.index);
				else if (value.equals("DARK_BLUE"))
					style.setFillForegroundColor(HSSFColor.DARK_BLUE.index);
				else if (value.equals("DARK_GREEN"))
					style.setFillForegroundColor(HSSFColor.DARK_GREEN.index);
				else if (value.equals("DARK_RED"))
					style.setFillForegroundColor(HSSFColor.DARK_RED.index);
				else if (value.equals("DARK_TEAL"))
					style.setFillForegroundColor(HSSFColor.DARK_TEAL.index);
				else if (value.equals("DARK_YELLOW"))
					style.setFillForegroundColor(HSSFColor.DARK_YELLOW.index);
				else if (value.equals("GOLD"))
					style.setFillForegroundColor(HSSFColor.GOLD.index);
				else if (value.equals("GREEN"))
					style.setFillForegroundColor(HSSFColor.GREEN.index);
				else if (value.equals("GREY_25_PERCENT"))
					style.setFillForegroundColor(HSSFColor.GREY_25_PERCENT.index);
				else if (value.equals("GREY_40_PERCENT"))
					style.setFillForegroundColor(HSSFColor.GREY_40_PERCENT.index);
				else if (value.equals("GREY_50_PERCENT"))
					style.setFillForegroundColor(HSSFColor.GREY_50_PERCENT.index);
				else if (value.equals("GREY_80_PERCENT"))
					style.setFillForegroundColor(HSSFColor.GREY_80_PERCENT.index);
				else if (value.equals("INDIGO"))
					style.setFillForegroundColor(HSSFColor.INDIGO.index);
				else if (value.equals("LAVENDER"))
					style.setFillForegroundColor(HSSFColor.LAVENDER.index);
				else if (value.equals("LEMON_CHIFFON"))
					style.setFillForegroundColor(HSSFColor.LEMON_CHIFFON.index);
				else if (value.equals("LIGHT_BLUE"))
					style.setFillForegroundColor(HSSFColor.LIGHT_BLUE.index);
				else if (value.equals("LIGHT_CORNFLOWER_BLUE"))
					style.setFillForegroundColor(HSSFColor.LIGHT_CORNFLOWER_BLUE.index);
				else if (value.equals("LIGHT_GREEN"))
					style.setFillForegroundColor(HSSFColor.LIGHT_GREEN.index);
				else if (value.equals("LIGHT_ORANGE"))
					style.setFillForegroundColor(HSSFColor.LIGHT_ORANGE.index);
				else if (value.equals("LIGHT_TURQUOISE"))
					style.setFillForegroundColor(HSSFColor.LIGHT_TURQUOISE.index);
				else if (value.equals("LIGHT_YELLOW"))
					style.setFillForegroundColor(HSSFColor.LIGHT_YELLOW.index);
				else if (value.equals("LIME"))
					style.setFillForegroundColor(HSSFColor.LIME.index);
				else if (value.equals("MAROON"))
					style.setFillForegroundColor(HSSFColor.MAROON.index);
				else if (value.equals("OLIVE_GREEN"))
					style.setFillForegroundColor(HSSFColor.OLIVE_GREEN.index);
				else if (value.equals("ORANGE"))
					style.setFillForegroundColor(HSSFColor.ORANGE.index);
				else if (value.equals("ORCHID"))
					style.setFillForegroundColor(HSSFColor.ORCHID.index);
				else if (value.equals("PALE_BLUE"))
					style.setFillForegroundColor(HSSFColor.PALE_BLUE.index);
				else if (value.equals("PINK"))
					style.setFillForegroundColor(HSSFColor.PINK.index);
				else if (value.equals("PLUM"))
					style.setFillForegroundColor(HSSFColor.PLUM.index);
				else if (value.equals("RED"))
					style.setFillForegroundColor(HSSFColor.RED.index);
				else if (value.equals("ROSE"))
					style.setFillForegroundColor(HSSFColor.ROSE.index);
				else if (value.equals("ROYAL_BLUE"))
					style.setFillForegroundColor(HSSFColor.ROYAL_BLUE.index);
				else if (value.equals("SEA_GREEN"))
					style.setFillForegroundColor(HSSFColor.SEA_GREEN.index);
				else if (value.equals("SKY_BLUE"))
					style.setFillForegroundColor(HSSFColor.SKY_BLUE.index);
				else if (value.equals("TAN"))
					style.setFillForegroundColor(HSSFColor.TAN.index);
				else if (value.equals("TEAL"))
					style.setFillForegroundColor(HSSFColor.TEAL.index);
				else if (value.equals("TURQUOISE"))
					style.setFillForegroundColor(HSSFColor.TURQUOISE.index);
				else if (value.equals("VIOLET"))
					style.setFillForegroundColor(HSSFColor.VIOLET.index);
				else if (value.equals("WHITE"))
					style.setFillForegroundColor(HSSFColor.WHITE.index);
				else if (value.equals("YELLOW"))
					style.setFillForegroundColor(HSSFColor.YELLOW.index);
			} else if (property.equals("FILLPATTERN")) {
				// SOLID_FOREGROUND is the only fill pattern recognised; with
				// "FOREGROUNDCOLOR=YELLOW;FILLPATTERN=SOLID_FOREGROUND" the style gets the yellow
				// palette index and a solid fill.
				if (value.equals("SOLID_FOREGROUND"))
					style.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
			}

		}
	}

}

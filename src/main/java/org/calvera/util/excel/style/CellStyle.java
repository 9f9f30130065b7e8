package org.calvera.util.excel.style;

import java.util.StringTokenizer;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 *
 * Clase que representa un estilo con valores propios para utilizarse
 * en POI
 *
 */
public class CellStyle {
	private HSSFCellStyle style;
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
		// Each instance creates its own style in this book. The style belongs to that book, and
		// every cell or row it is applied to shares it.
		this.style = book.createCellStyle();
		this.styleDefinition = styleDefinition;
		setupStyle();
	}

	/**
	 * aplica el estilo a las celdas especificada
	 * 
	 * @param cell
	 *            celda a la que se le aplicará el estilo
	 */
	public void applyStyleCell(HSSFCell cell) {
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
		// The definition is a list of NAME=VALUE entries separated by ';', for example
		// "aligment=center;foregroundColor=gold;fillPattern=solid_foreground", which sets
		// alignment 2, foreground color 51 and fill pattern 1. The tokenizer skips empty entries
		// between two ';'. A null definition fails here.
		StringTokenizer tokenListProperties = new StringTokenizer(
				styleDefinition, ";");
		StringTokenizer tkProperty;
		String element, property, value;

		while (tokenListProperties.hasMoreElements()) {
			element = tokenListProperties.nextToken();
			// Uppercasing the whole entry makes both names and values case-insensitive.
			element = element.toUpperCase();

			tkProperty = new StringTokenizer(element, "=");
			// Each entry needs an '=', or the second nextToken throws NoSuchElementException. Text
			// after a second '=' is dropped. Spaces around the name and the value are trimmed.
			property = tkProperty.nextToken().trim();
			value = tkProperty.nextToken().trim();

			// The property name is matched exactly as spelled here, ALIGMENT. Unknown names and
			// unknown values are ignored and leave the style's default.
			if (property.equals("ALIGMENT")) {
				if (value.equals("RIGHT"))
					style.setAlignment((short) 3);
				else if (value.equals("LEFT"))
					style.setAlignment((short) 1);
				else if (value.equals("CENTER"))
					style.setAlignment((short) 2);
			} else if (property.equals("FOREGROUNDCOLOR")) {
				// índices de la paleta de colores de Excel
				if (value.equals("AQUA"))
					style.setFillForegroundColor((short) 49);
				else if (value.equals("AUTOMATIC"))
					style.setFillForegroundColor((short) 64);
				else if (value.equals("BLACK"))
					style.setFillForegroundColor((short) 8);
				else if (value.equals("BLUE"))
					style.setFillForegroundColor((short) 12);
				else if (value.equals("BLUE_GREY"))
					style.setFillForegroundColor((short) 54);
				else if (value.equals("BRIGHT_GREEN"))
					style.setFillForegroundColor((short) 11);
				else if (value.equals("BROWN"))
					style.setFillForegroundColor((short) 60);
				else if (value.equals("CORAL"))
					style.setFillForegroundColor((short) 29);
				else if (value.equals("CORNFLOWER_BLUE"))
					style.setFillForegroundColor((short) 24);
				else if (value.equals("DARK_BLUE"))
					style.setFillForegroundColor((short) 18);
				else if (value.equals("DARK_GREEN"))
					style.setFillForegroundColor((short) 58);
				else if (value.equals("DARK_RED"))
					style.setFillForegroundColor((short) 16);
				else if (value.equals("DARK_TEAL"))
					style.setFillForegroundColor((short) 56);
				else if (value.equals("DARK_YELLOW"))
					style.setFillForegroundColor((short) 19);
				else if (value.equals("GOLD"))
					style.setFillForegroundColor((short) 51);
				else if (value.equals("GREEN"))
					style.setFillForegroundColor((short) 17);
				else if (value.equals("GREY_25_PERCENT"))
					style.setFillForegroundColor((short) 22);
				else if (value.equals("GREY_40_PERCENT"))
					style.setFillForegroundColor((short) 55);
				else if (value.equals("GREY_50_PERCENT"))
					style.setFillForegroundColor((short) 23);
				else if (value.equals("GREY_80_PERCENT"))
					style.setFillForegroundColor((short) 63);
				else if (value.equals("INDIGO"))
					style.setFillForegroundColor((short) 62);
				else if (value.equals("LAVENDER"))
					style.setFillForegroundColor((short) 46);
				else if (value.equals("LEMON_CHIFFON"))
					style.setFillForegroundColor((short) 26);
				else if (value.equals("LIGHT_BLUE"))
					style.setFillForegroundColor((short) 48);
				else if (value.equals("LIGHT_CORNFLOWER_BLUE"))
					style.setFillForegroundColor((short) 31);
				else if (value.equals("LIGHT_GREEN"))
					style.setFillForegroundColor((short) 42);
				else if (value.equals("LIGHT_ORANGE"))
					style.setFillForegroundColor((short) 52);
				else if (value.equals("LIGHT_TURQUOISE"))
					style.setFillForegroundColor((short) 41);
				else if (value.equals("LIGHT_YELLOW"))
					style.setFillForegroundColor((short) 43);
				else if (value.equals("LIME"))
					style.setFillForegroundColor((short) 50);
				else if (value.equals("MAROON"))
					style.setFillForegroundColor((short) 25);
				else if (value.equals("OLIVE_GREEN"))
					style.setFillForegroundColor((short) 59);
				else if (value.equals("ORANGE"))
					style.setFillForegroundColor((short) 53);
				else if (value.equals("ORCHID"))
					style.setFillForegroundColor((short) 28);
				else if (value.equals("PALE_BLUE"))
					style.setFillForegroundColor((short) 44);
				else if (value.equals("PINK"))
					style.setFillForegroundColor((short) 14);
				else if (value.equals("PLUM"))
					style.setFillForegroundColor((short) 61);
				else if (value.equals("RED"))
					style.setFillForegroundColor((short) 10);
				else if (value.equals("ROSE"))
					style.setFillForegroundColor((short) 45);
				else if (value.equals("ROYAL_BLUE"))
					style.setFillForegroundColor((short) 30);
				else if (value.equals("SEA_GREEN"))
					style.setFillForegroundColor((short) 57);
				else if (value.equals("SKY_BLUE"))
					style.setFillForegroundColor((short) 40);
				else if (value.equals("TAN"))
					style.setFillForegroundColor((short) 47);
				else if (value.equals("TEAL"))
					style.setFillForegroundColor((short) 21);
				else if (value.equals("TURQUOISE"))
					style.setFillForegroundColor((short) 15);
				else if (value.equals("VIOLET"))
					style.setFillForegroundColor((short) 20);
				else if (value.equals("WHITE"))
					style.setFillForegroundColor((short) 9);
				else if (value.equals("YELLOW"))
					style.setFillForegroundColor((short) 13);
			} else if (property.equals("FILLPATTERN")) {
				// SOLID_FOREGROUND is the only pattern recognized. In the xls format the
				// foreground color is only painted when a fill pattern is set, so FOREGROUNDCOLOR
				// usually needs this entry as well.
				if (value.equals("SOLID_FOREGROUND"))
					style.setFillPattern((short) 1);
			}

		}
	}

}

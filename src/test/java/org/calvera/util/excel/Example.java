package org.calvera.util.excel;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 
 * <p>
 * Ejemplo de uso: arma un libro con dos hojas y lo graba en la ruta indicada.
 * </p>
 *
 */
public class Example {
	/**
	 * 
	 * @param args
	 *            ruta del archivo .xls que se grabará
	 * @throws IOException
	 *             {@link IOException}
	 */
	public static void main(String[] args) throws IOException {
		ExcelBook book = new ExcelBook();
		book.createCellStyle("encabezado",
				"aligment=center;foregroundColor=gold;fillPattern=solid_foreground");

		book.appendSheet("Ventas");
		book.appendRowInCurrentSheet();
		book.appendCellInCurrentRow("Producto", "encabezado");
		book.appendCellInCurrentRow("Cantidad vendida en el mes", true, "encabezado");
		book.appendRowInCurrentSheet();
		book.appendCellInCurrentRow("Manzana", new TextComment("fruta de temporada"));
		book.appendCellInCurrentRow("120");
		book.appendRowInCurrentSheet();
		book.appendCellInCurrentRow("Pera");
		book.appendCellInCurrentRow("85");

		book.appendSheet("Resumen");
		book.appendRowInCurrentSheet();
		book.appendCellInCurrentRow("Total");
		book.appendCellInCurrentRow("205");

		try (FileOutputStream file = new FileOutputStream(args[0])) {
			book.saveToFile(file);
		}
	}
}

/*
 * A JButton with bold 12-point Arial text, no margins and the shared 70×21 pixel button size from
 * GuiConstants.
 */
package gui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;

public class MyButton extends JButton {
	private static final long serialVersionUID = 1L;
	
	public MyButton(String text)
	{
		super(text);
		setFont(new Font("Arial",Font.BOLD,12));
		setMargin(new Insets(0,0,0,0));
		setPreferredSize(new Dimension(GuiConstants.btnWidth,GuiConstants.btnHeight));
	}
}

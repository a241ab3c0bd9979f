/*
 * Supplies the labels for a wheel picker from a list of address models. The type given at
 * construction decides which model class each element is cast to and which getter supplies its
 * text.
 */
package com.valrivio.app.logic.address.service;

import android.content.Context;

import com.valrivio.app.logic.address.model.Area;
import com.valrivio.app.logic.address.model.City;
import com.valrivio.app.logic.address.model.Province;
import com.valrivio.app.ui.views.widget.adapters.AbstractWheelTextAdapter;

import java.util.List;

public class CusWheelAdapter<T> extends AbstractWheelTextAdapter
{

	// Region types
	public static final int TYPE_PROVINCE = 1;
	public static final int TYPE_CITY = 2;
	public static final int TYPE_DISTRICT = 3;

	private List<T> items;
	private int type;

	/**
	 * Constructor
	 */
	public CusWheelAdapter(Context context, List<T> items, int type)
	{
		super(context);
		this.items = items;
		this.type = type;
	}

	@Override
	public int getItemsCount()
	{
		return items.size();
	}

	@Override
	public CharSequence getItemText(int index)
	{
		String text = null;
		// Any index outside the list yields null. A type other than the three constants falls back
		// to toString(), and a type that does not match the element class fails on the cast.
		if (index >= 0 && index < items.size())
		{
			T item = items.get(index);

			switch (type)
			{
				case TYPE_PROVINCE:
					// 省
					text = ((Province) item).getP();
					break;
				case TYPE_CITY:
					// 市
					text = ((City) item).getN();
					break;
				case TYPE_DISTRICT:
					// 县
					text = ((Area) item).getS();
					break;

				default:
					text = item.toString();
					break;
			}
		}
		return text;
	}
}

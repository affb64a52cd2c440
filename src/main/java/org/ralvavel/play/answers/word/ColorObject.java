/*
 * Holds one of nine numbered colour themes as Android colour resource ids for the top, middle,
 * bottom and background colours. setColorSet, initColorSet(int) and incrementColorSet change the
 * theme index and keep it below the count, then call initColorSet() to copy that theme's ids into
 * the four fields. Callers read the fields through the getters, and the setters override single
 * ids without changing the index.
 */
package org.ralvavel.play.answers.word;

public class ColorObject {


	private  int  _colorset = 0;
	/**
	 * Number of themes handled by the switch, 0 to 8; the wrap-around checks compare against it.
	 */
	private  int  _colorcount = 9;
	/**
	 * The constructor applies no theme, so until a set is chosen these hold the pink ids of case 1
	 * while _colorset is 0.
	 */
	private  int  _colorTop = R.color.pink0;
	private  int  _colorMid = R.color.pink1;
	private  int  _colorBottom = R.color.pink2;
	private  int  _colorBack = R.color.pinkbk;


	// this is the default constructor
	
	
	public  ColorObject(){
		
		
		
	}

	   public void setColorSet(int colorset) {
		   
		   initColorSet( colorset );
		   
	   }   
		
	   public int getColorSet() {
		   
		   return _colorset;
		   
	   }   
		
	   
	   public int getColorCount() {
		   return _colorcount;
	   }
	
		/**
		 * Advances cyclically: from 8 the index becomes 9, reaches the count and wraps to 0, which
		 * selects case 0.
		 */
		public void incrementColorSet(){
			
			_colorset += 1;
			
			if (_colorset >= _colorcount)
			{
				_colorset = 0;
			}
			
			
			initColorSet( );
			
			
		}
		
		
		public void initColorSet ()
		{
		
			
		// Every theme uses the same pinkbk background; an index outside 0-8, such as a negative
		// one, falls to default and leaves all four ids unchanged.
		switch (_colorset) 
		{
		
		// "app" theme
		case 0:
			
			
            _colorTop = R.color.app0;
			_colorMid = R.color.app1;
			_colorBottom = R.color.app2;
			_colorBack = R.color.pinkbk;
			break;
		
		
		// "app pink" theme
		case 1:
			
			_colorTop = R.color.pink0;
			_colorMid = R.color.pink1;
			_colorBottom = R.color.pink2;
			_colorBack = R.color.pinkbk;			
			break;

		// series_c theme
		case 2:
			
			
			_colorTop = R.color.series_c0;
			_colorMid = R.color.series_c1;
			_colorBottom = R.color.series_c2;
			_colorBack = R.color.pinkbk;						
			break;

		// series_b theme
		case 3:
			
			
			_colorTop = R.color.series_b0;
			_colorMid = R.color.series_b1;
			_colorBottom = R.color.series_b2;
			_colorBack = R.color.pinkbk;						
			break;

		// grey blu theme
		case 4:
			
			
			_colorTop = R.color.grayblu0;
			_colorMid = R.color.grayblu1;
			_colorBottom = R.color.grayblu2;
			_colorBack = R.color.pinkbk;						
			break;

		// series_d theme
		case 5:
			
			
			_colorTop = R.color.series_d0;
			_colorMid = R.color.series_d1;
			_colorBottom = R.color.series_d2;
			_colorBack = R.color.pinkbk;						
			break;

			
		// dark series_a theme
		case 6:
			
			
			_colorTop = R.color.dark_series_a0;
			_colorMid = R.color.dark_series_a1;
			_colorBottom = R.color.dark_series_a2;
			_colorBack = R.color.pinkbk;						
			break;

			
		// dark series_b theme
		case 7:
			
			
			_colorTop = R.color.dark_series_b0;
			_colorMid = R.color.dark_series_b1;
			_colorBottom = R.color.dark_series_b2;
			_colorBack = R.color.pinkbk;						
			break;

		// gray app theme
		case 8:
			
			
			_colorTop = R.color.grayapp0;
			_colorMid = R.color.grayapp1;
			_colorBottom = R.color.grayapp2;
			_colorBack = R.color.pinkbk;						
			break;
			
			
		default:
			
			
			break;
		}
			
		}
		
		
		/**
		 * Only the upper bound is checked: 12 becomes 0, but -1 is stored as is and applies no
		 * colours.
		 */
		public void initColorSet ( int colorset )
		{
			
			_colorset = colorset;

			if (_colorset >= _colorcount)
			{
				_colorset = 0;
			}

			initColorSet();

			
		}
		
	   public void setColorTop(int color) 
	   { 
		   _colorTop = color;	   
	   }
	
	   public int getColorTop() 
	   { 
		   return 	_colorTop;
	   }

	   public void setColorMid(int color) 
		   
	   { 
		   _colorMid = color;	   
	   }
	   
	   
	   public int getColorMid() 
	   { 
		   return _colorMid;
	   }
	   
	   public void setColorBottom(int color) 
	   { 
		   _colorBottom = color;	   
	   }
	   
	   public int getColorBottom() 
	   { 
		   return _colorBottom;
	   }
	
	   public void setColorBack(int color) 
	   { 
		   _colorBack = color;	   
	   }
	   
	   public int getColorBack() 
	   { 
		   return _colorBack;
	   }
	/**
	 * Returns a fixed 2, whatever theme is chosen.
	 */
	public int getColorPages() {
		
		return  2;
		
	} 
	
}

/*
 * Parses a list of marker-delimited text entries into a titled, serializable list of concepts,
 * each with what, how, video and tag texts and a match score. The constructor takes the title from
 * the first entry and adds the chosen entry first with its score, then the rest in order.
 * sortConcepts can later reorder the list by descending score.
 */
package org.ralvavel.play.answers.word;

import java.io.Serializable;
import java.util.ArrayList;

public class LearnObject  implements Serializable {
	
	
	private String _title = null;
	/**
	 * Package-visible and returned directly by getConceptArray, so callers that change that list
	 * change this object's concepts.
	 */
	ArrayList<Concept> _concepts = new ArrayList<Concept>();
	
	
	private int _matches = 0;
	
	
public class Concept implements Serializable {
		

		private String _what = null;
		private String _how = null;
		private String _title = null;
		private String _tags = null;
		private String _youtube = null;
		private String _name = null;
		
		// used to sort the array
		private int _matches = 0;
		
		/**
		 * Every argument is trimmed, so none may be null; the name is not set here and stays null
		 * until setName.
		 */
		public Concept(String  title, String  what, String  how, String  youtube, String  tags ){
			
			
			_title = title.trim();
			_what = what.trim() ;
			_how = how.trim();
			_youtube = youtube.trim();
			_tags = tags.trim();
			_matches = 0;

			
		}
		
		
		public Concept(String  title, String  what, String  how, String  youtube, String  tags, int matches ){
			
			
			_title = title.trim();
			_what = what.trim() ;
			_how = how.trim();
			_youtube = youtube.trim();
			_tags = tags.trim();
			_matches = matches;

			
		}
		

		
		   public void setTitle(String title) 
			   
		   { 
			   _title = title;	   
		   }
		   
		   public String getTitle() 
		   { 
			   return 	_title;
		   }


		   public void setName(String name) 
			   
		   { 
			   _name = name;	   
		   }
		   
		   public String getName() 
		   { 
			   return 	_name;
		   }
		   

		   public void setWhat(String what) 
			   
		   { 
			   _what = what;	   
		   }
		   
		   
		   public String getWhat() 
		   { 
			   return _what;
		   }
		   

		   public void setHow(String how) 
			   
		   { 
			   _how = how;	   
		   }
		   
		   
		   public String getHow() 
		   { 
			   return _how;
		   }

		
		  public void setYoutube(String youtube) 
			   
		   { 
			  _youtube = youtube;	   
		   }
		   
		   
		   public String getYoutube() 
		   { 
			   return _youtube;
		   }

		   
		   /**
		    * Compares with the literal NONE exactly; constructor values are trimmed first but
		    * setter values are not, so a value " NONE" passed to a setter counts as present.
		    */
		   public boolean checkHowExists() {
			   
			   
			   return !_how.contentEquals("NONE");
			   
		   }

		   
		   public boolean checkWhatExists() {
			   
			   
			   return !_what.contentEquals("NONE");
			   
		   }


		   public boolean checkYoutubeExists() {
			   
			   
			   return !_youtube.contentEquals("NONE");
			   
		   }
		   
		   
		   public void setMatches(int matches) 
		   
		   { 
			   _matches = matches;	   
		   }
		   
		   
		   public int getMatches() 
		   { 
			   return _matches;
		   }

		

	}
	
	
	// the concept at "location" is added first with the given matches, the rest follow in order
	public LearnObject( String[] resources ,  int location , int matches){
		
		// Each concept entry must contain Concept:, What:, How:, Youtube: and Tags: in that order;
		// each field is the text between one marker and the next, starting just past the marker,
		// for example 4 characters after the index of How:.
		String temp  = resources[location];
		
		// Entry 0 is the header and the title is everything after Title:; concepts come from
		// entries 1 onward, so location should point into that range.
		_title = resources[0].substring(resources[0].indexOf("Title:") + 6);
		
		
		addConcept(temp.substring( temp.indexOf("Concept:") + 8 ,  temp.indexOf("What:")) ,	temp.substring( temp.indexOf("What:") + 5  ,  temp.indexOf("How:")) ,	temp.substring( temp.indexOf("How:") + 4,  temp.indexOf("Youtube:")) , temp.substring( temp.indexOf("Youtube:") +8 ,  temp.indexOf("Tags:")) ,	temp.substring( temp.indexOf("Tags:") + 5),matches);
		
		// Starts at 1 to skip the header and skips location so the chosen concept appears only
		// once, at index 0.
		for( int i = 1; i < resources.length; i ++ ) {
			

			if (i != location )
			{
		
			temp = resources[i];
			addConcept(temp.substring( temp.indexOf("Concept:") + 8 ,  temp.indexOf("What:")) ,	temp.substring( temp.indexOf("What:") + 5  ,  temp.indexOf("How:")) ,	temp.substring( temp.indexOf("How:") + 4,  temp.indexOf("Youtube:")) , temp.substring( temp.indexOf("Youtube:") +8 ,  temp.indexOf("Tags:")) ,	temp.substring( temp.indexOf("Tags:") + 5));
			
			}
			
		}
		
		// _matches starts at 0, so a zero or negative score leaves it at 0.
		if (matches > _matches)
		{
			_matches = matches;
		}
		
	}
	   public void setTitle(String title) 
	   { 
		   _title = title;	   
	   }
	   
	   public String getTitle() 
	   { 
		   return 	_title;
	   }
	
	   public ArrayList<Concept> getConceptArray() 
	   { 
		   return 	_concepts;
	   }

	   public Concept getConcept(int num) {
		
		   return _concepts.get(num);
		   
	   }
	   
	public void addConcept(String title, String what, String how, String youtube, String tags){
		
		Concept concept = new Concept( title, what, how, youtube, tags );
		
		_concepts.add(concept);
		
	}  
	
	public void addConcept(String title, String what, String how, String youtube, String tags, int matches){
		
		Concept concept = new Concept( title, what, how, youtube, tags,  matches);
		
		_concepts.add(concept);
		
	}  
	
	public void addConcept(Concept concept ) {
		
		_concepts.add(concept);
		
	}
	
	public void addConcept( Concept concept, int index ) {
		
		_concepts.add(index, concept);
		
	}

	
	/**
	 * Insertion sort by descending matches: each concept goes before the first one with a lower
	 * score, so equal scores keep their order; scores 2, 5, 2 become 5, 2, 2 with the two 2s in
	 * their first order.
	 */
	public void sortConcepts() {
		
		if (!_concepts.isEmpty()) {
		
			ArrayList<Concept> Tempconcepts = new ArrayList<Concept>( ); 
		
			for ( Concept tempcon: _concepts) {
			
				int local = 0;
				
				for ( Concept tempcon2: Tempconcepts) {
					
					if (tempcon.getMatches() > tempcon2.getMatches()) break;
					
					local ++;
				}
				
				Tempconcepts.add(local, tempcon);
				
		}
		
		_concepts.clear();
		// The field is replaced by a copy, so a list obtained earlier from getConceptArray has
		// been emptied by clear and no longer reflects the concepts.
		_concepts = (ArrayList<Concept>) Tempconcepts.clone();
		
		}
			
	}
	   

	   public void setMatches(int matches) 
	   
	   { 
		   _matches = matches;	   
	   }
	   
	   
	   public int getMatches() 
	   { 
		   return _matches;
	   }

	

}

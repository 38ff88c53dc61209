/*
 * Runs a word-order puzzle: six buttons show words drawn from twelve alphabetical lists, and they
 * must be pressed in sorted order, or in reverse when mProps.reverseOrder is set. Load binds the
 * button, light and cable materials, loads one word atlas per list and calls Generate. Generate
 * picks six words according to the settings variant, ranks them by sorting, shuffles them onto the
 * buttons and stores each button's rank in mButtonOrder. Action compares the pressed button's rank
 * with the count of correct presses so far, advancing on a match and recording a failure
 * otherwise.
 */
package de.dravilix.bombdisarm2020.models.modules;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class MyModelWords extends MyModel {
	private Material			mMaterialCable[] = { null };

	/**
	 * Twelve rows of seven words, each row starting with one letter and sorted; a word's row picks
	 * its atlas and its column picks the region within it, so this table must match the atlas
	 * contents.
	 */
	private static final String[][] mWordsSorted = {
			{ "about", "access", "account", "actual", "after", "another", "average" }, //  0
			{ "damage", "debug", "different", "digital", "disarm", "donation", "drain" }, //  1
			{ "federal", "first", "football", "foreign", "fountain", "fresh", "future" }, //  2
			{ "image", "inferno", "initial", "instant", "invert", "iron", "island" }, //  3
			{ "lake", "letter", "level", "like", "lower", "luggage", "luxury" }, //  4
			{ "nail", "narrow", "near", "night", "nordic", "nuclear", "nursery" }, //  5
			{ "pacific", "passage", "peak", "person", "presence", "press", "purpose" }, //  6
			{ "school", "setup", "shading", "silicon", "single", "spider", "storage" }, //  7
			{ "take", "target", "terminal", "thermal", "train", "transform", "tyre" }, //  8
			{ "ugly", "uniform", "united", "unless", "upstream", "user", "usual" }, //  9
			{ "wait", "warm", "waste", "wear", "western", "white", "written" }, // 10
			{ "year", "yellow", "yes", "yield", "youngest", "your", "youth" } // 11
	};
	private TextureAtlas			mWordTextures[] = { null, null, null, null, null, null, null, null, null, null, null, null };
	private TextureAttribute			mButtonsMaterials[] = { null, null, null, null, null, null };
	private Material			mLightsMaterials[] = {	null, null, null, null, null, null };
	/**
	 * The rank at which each button's word must be pressed, written by Generate; mButtonPressIndex
	 * counts the correct presses so far.
	 */
	private int			mButtonOrder[] = {0, 0, 0, 0, 0, 0};
	private int			mButtonPressIndex = 0;
	
	private static final Attribute mColorGreenHalf = new ColorAttribute(ColorAttribute.Diffuse, new Color(0x00800090));
	/**
	 * Button meshes in button order 0 to 5; an entry's position here is also its index into
	 * mButtonOrder and mLightsMaterials.
	 */
	private static final String[] mIntersectionMeshs = {
			"Cube.010_part1",
			"Cube.012_part1",
			"Cube.006_part1",
			"Cube.008_part1",
			"Cube.001_part1",
			"Cube.004_part1"
	};
	
	public MyModelWords(AssetManager assets, GameState properties, GameSettings settings, Vector3 location, Vector3 rotation) {
		super(assets, properties, settings, location, rotation);
	}

	@Override
	public PointLight GetLED(int index) {
		return null;
	}
	
	@Override
	public void TransformLED(Matrix4 transform) {
		
	}
	
	@Override
	public String GetDescription() {
		return "";
	}

	@Override
	public String GetModelName() {
		return "modules/words/words.g3db";
	}
	
	@Override
	public boolean GetDisarmAllowed() {
		return true;
	}

	@Override
	public Texture GetNotepad() {
		return null;
	}
	
	@Override
	public int Load(InstanceList textureList, Array<Model> loadedAssets, Environment parameter) {
		int progress = super.Load(textureList, loadedAssets, parameter);
		super.CreateInteractionMeshs(mIntersectionMeshs);
		this.mZoomAllowed = true;
		
		// Atlas i holds the word images for row i of mWordsSorted.
		for(int i = 0; i < mWordTextures.length; i++) {
			mWordTextures[i] = new TextureAtlas(
				Gdx.files.internal(
					String.format(Locale.ROOT, "modules/words/textures_%d.atlas", i)
				)
			);
		}

		for(int i = 0; i < mButtonsMaterials.length; i++) {
			String identifier = "Button" + Integer.toString(i);
			mButtonsMaterials[i] = mInstance.getMaterial(identifier).get(TextureAttribute.class, TextureAttribute.Diffuse);
		}
		
		for(int i = 0; i < this.mLightsMaterials.length; i++) {
			String identifier = String.format(Locale.ROOT, "Light%d", i);
			mLightsMaterials[i] = mInstance.getMaterial(identifier);
			// Every light starts in the off colour; Action switches a pressed one to
			// mColorGreenHalf.
			mLightsMaterials[i].set(mColorGreenOff);
		}

		for(int i = 0; i < mMaterialCable.length; i++) {
			mMaterialCable[i] = mInstance.getMaterial("Cable" + Integer.toString(i));
			// Only cables present in the model get a random colour, and its index is also reported
			// to mProps as an indicator.
			if(mMaterialCable[i] != null) {
				int colorIndex = mProps.nextRandom(GameState.magicNumbers.length);
				mProps.addIndicator(colorIndex, 1);
				mMaterialCable[i].set(new ColorAttribute(ColorAttribute.Diffuse, new Color(GameState.magicNumbers[colorIndex])));
			}
		}
		
		mProps.addVoltage(1.5f);
		Generate();
		mLoadingFinished = true;
		return progress;
	}
	
	private void Generate() {
		mPanel = new Texture(Gdx.files.internal("modules/words/panel.png"));
		mPanel.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		mPanelDrawWidth = Gdx.graphics.getWidth() * 0.33f;
		mPanelDrawHeight = mPanelDrawWidth * mPanel.getHeight() / mPanel.getWidth();
		
		List<Word> words = new ArrayList<Word>();
		switch(mSettings.variant) {
		case 0: {
			// Variant 0 takes six distinct lists with one word each, variant 1 three lists with
			// two words each, and variant 2 six words from a single list; each gives exactly six
			// words, one per button.
			int random[] = GetRandomArray(mWordsSorted.length, 6);
			for(int letter = 0; letter < random.length; letter++) {
				int selectedLetter = random[letter];
				int[] words2 = GetRandomArray(mWordsSorted[selectedLetter].length, 1);
				for(int word = 0; word < words2.length; word++) {
					words.add(new Word(mWordsSorted[selectedLetter][words2[word]], selectedLetter, words2[word]));
				}
			}
			break;
		}
		case 1: {
			int random[] = GetRandomArray(mWordsSorted.length, 3);
			for(int letter = 0; letter < random.length; letter++) {
				int selectedLetter = random[letter];
				int[] words2 = GetRandomArray(mWordsSorted[selectedLetter].length, 2);
				for(int word = 0; word < words2.length; word++) {
					words.add(new Word(mWordsSorted[selectedLetter][words2[word]], selectedLetter, words2[word]));
				}
			}
			break;
		}
		case 2: {
			int[] random = GetRandomArray(mWordsSorted.length, 1);
			int[] random2 = GetRandomArray(mWordsSorted[random[0]].length, 6);
			for(int i = 0; i < random2.length; i++) {
				words.add(new Word(mWordsSorted[random[0]][random2[i]], random[0], random2[i]));
			}
			break;
		}
		}
		
		// Sorting defines the press order; the order reverses when mProps.reverseOrder is set.
		Collections.sort(words);
		// A word's position after sorting is its rank; in normal order, about, debug and iron
		// would get ranks 0, 1 and 2.
		for(int i = 0; i < words.size(); i++) {
			words.get(i).mClickIndex = i;
		}
		
		Random rand = new Random();
		// Swaps each word with a randomly chosen one to scatter the ranks over the buttons; each
		// rank moves with its word.
		for(int i = 0; i < words.size(); i++) {
			Collections.swap(words, i, rand.nextInt(words.size()));
		}
		
		// Button i shows word i's image and must be pressed at that word's rank.
		for(int i = 0; i < mButtonsMaterials.length; i++) {
			Word current = words.get(i);
			mButtonOrder[i] = current.mClickIndex;
			int list = current.mListIndex;
			int image = current.mImageIndex;
			TextureRegion region = mWordTextures[list].getRegions().get(image);
			mButtonsMaterials[i].set(region);
		}
	}
	
	/**
	 * Returns amount distinct values from 0..max-1 in random order by shuffling the full range and
	 * taking its first entries; amount must not exceed max. For max 12 and amount 6 it yields six
	 * different list indices.
	 */
	private int[] GetRandomArray(int max, int amount) {
		int[] random = new int[max];
		for(int i = 0; i < max; i++) random[i] = i;
		Random rand = new Random();
		for(int i = 0; i < max; i++) {
			int other = rand.nextInt(max);
			int temp = random[other];
			random[other] = random[i];
			random[i] = temp;
		}
		int[] result = new int[amount];
		for(int i = 0; i < amount; i++) result[i] = random[i];
		return result;
	}
	
	/**
	 * Holds a chosen word together with its list and column, which select its image, and its rank
	 * once sorted.
	 */
	private class Word implements Comparable<Word> {
		public String 	mWord = "";
		public int		mListIndex = 0;
		public int		mImageIndex = 0;
		public int		mClickIndex = -1;
		
		public Word(String word, int list, int index) {
			mWord = word;
			mListIndex = list;
			mImageIndex = index;
		}

		@Override
		public int compareTo(Word other) {
			// String.compareTo orders by character code, which for these lowercase words is
			// alphabetical: peak comes before person, person before presence, and presence before
			// press.
			int result = mWord.compareTo(other.mWord);
			// Reverses the sort in reverse order, so words must then be pressed from last to
			// first.
			if(mProps.reverseOrder) result = -result;
			return result;
		}
	}
	
	@Override
	public void MeshTouchDown(MyInteractionMesh target) {
	}
	
	@Override
	public void MeshTouchUp(MyInteractionMesh target) {
	}

	@Override
	public int Action(MyInteractionMesh target, GameState properties) {
		// After the sixth correct press, further presses change nothing.
		if(mSolved) return 0;
		int index = -1;
		for(int i = 0; i < this.mIntersectionMeshs.length; i++) if(target.toString().equals(mIntersectionMeshs[i])) {
			// The light turns half-green on any matching press, right or wrong, and stays that
			// way.
			mLightsMaterials[i].set(mColorGreenHalf);
			index = i;
			break;
		}
		int result = 0;
		if(index > -1) {
			// A press is correct when the button's rank equals the number of correct presses so
			// far, so pressing an already-counted button again fails because its rank is lower.
			// For buttons ranked {3, 0, 5, 1, 4, 2}, the right sequence is buttons 1, 3, 5, 0, 4,
			// 2.
			if(mButtonPressIndex == mButtonOrder[index]) {
				mButtonPressIndex++;
				if(mButtonPressIndex >= 6) {
					mSolved = true;
					result = 2;
				}
			} else {
				// A wrong press records 1300, or 1301 in reverse order, and does not reset the
				// sequence.
				int idx = 1300;
				if(mProps.reverseOrder) idx = 1301;
				properties.failureCauses.add(idx);
				result = 1;
			}
		}
		return result;
	}

	@Override
	public void FinalInitialization() {

	}

	@Override
	public int Update(long deltaTime, GameState properties) {
		super.Update(deltaTime, properties);
		return 0;
	}
	
	@Override
	public void dispose() {
		super.dispose();
		// Releases the twelve atlases created in Load.
		for(int i = 0; i < mWordTextures.length; i++) mWordTextures[i].dispose();
	}
}

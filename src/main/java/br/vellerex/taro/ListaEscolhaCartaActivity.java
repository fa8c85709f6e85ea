/*
 * Runs a card draw with three face-down card buttons that the shared timer animates across a
 * container on staggered, repeating starts. The first tap picks the card nearest the centre, hides
 * the rest and flips it. onStart draws the card and loads its bitmap. flipCard turns the chosen
 * button edge-on while sliding it, and showCard finishes the turn with the drawn face. Only then
 * can the card open its description, and a help button appears five seconds later. The tap or
 * onDestroy cancels the timer.
 */
package br.vellerex.taro;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import br.vellerex.parse.Baralho;
import br.vellerex.parse.Carta;

import com.flurry.android.FlurryAgent;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ListaEscolhaCartaActivity extends BaseActivity {

	private Baralho baralho;
	private List<Carta> cartas;
	private Bitmap cardBitmap;
	private Carta carta;
	
	private static final int CARDS_COUNT = 3;
	private int mScrollAmmount = 0;
	private int mAnimationDelay;
	/**
	 * This is the full flip length read from resources. Each of the two flip halves takes half of
	 * it.
	 */
	private int mCardFlipDelay;
	private ImageButton[] mCards;
	private ImageButton mCardButton = null;
	private ViewGroup mContainer = null;

	private LinkedList<View> mCardsList;

	private final String TAG = "Lista Escolha Carta";
	
	private static int sCardWidth;
	private Timer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		timer = new Timer();
		setContentView(R.layout.lista_escolha_carta);

		Log.d(TAG, "Indo pra adicionar");
		
		Log.d(TAG, "Getting container");
		mContainer = (ViewGroup) findViewById(R.id.container);
		
		mContainer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.d(TAG, "Container click");
				// Removing the listener first makes the draw run once. Later taps on the
				// container, or on a card button that forwards to performClick, find no listener.
				mContainer.setOnClickListener(null);
				timer.cancel();
				// Hidden cards report Float.MAX_VALUE from GetXTrans, so with a strict less-than
				// they never replace a visible card.
				float minOffset = Float.MAX_VALUE;
				ImageButton winnerButton = mCards[0]; //prevents null pointer
				Log.d(TAG, "Looping cards");
				for(int i = 0; i < mCards.length; i++)
				{
					// Each button is centred by Gravity.CENTER, so the smallest absolute x
					// translation marks the card nearest the middle. For example, offsets -120, 15
					// and 300 pick the second card.
					float offset = Math.abs(GetXTrans(mCards[i])); 
					if(offset < minOffset)
					{
						minOffset = offset;
						winnerButton = mCards[i];
					}
				}
				
				Log.d(TAG, "Looping cards again");
				// The other cards are hidden and their animations cleared. The winner keeps its
				// running animation so flipCard can still read its position.
				for(int i = 0; i < mCards.length; i++)
				{
					if(mCards[i] != null && mCards[i] != winnerButton)
					{
						mCards[i].setVisibility(View.INVISIBLE);
						mCards[i].clearAnimation();
					}
				}
				Log.d(TAG, "Fliping this card");
				flipCard(winnerButton);
			}
		});
		
		mCards = new ImageButton[CARDS_COUNT];
		for(int n = 0; n < mCards.length; n++)
		{
			final int i = n;
			final ImageButton button = (ImageButton)getLayoutInflater().inflate(R.layout.botao_carta, null);
			button.setVisibility(View.INVISIBLE);
			mCards[n] = button;
			
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						        FrameLayout.LayoutParams.WRAP_CONTENT,
						        FrameLayout.LayoutParams.WRAP_CONTENT,
						        Gravity.CENTER
				    );
				
			mContainer.addView(button, params);
				
			mAnimationDelay = getResources().getInteger(R.integer.anim_duration);
			mCardFlipDelay = getResources().getInteger(R.integer.flip_duration);
			
			// A tap on a card is routed to the container, so a tap anywhere runs the same
			// selection.
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mContainer.performClick();
				}
			});
			
			final ListaEscolhaCartaActivity context = this;
			// Card i first starts after i times half the anim duration and then again every full
			// duration. With 2000 ms, the cards start at 0, 1000 and 2000 ms. The task runs off
			// the UI thread, so the view work is posted back.
			timer.scheduleAtFixedRate(new TimerTask() {
				
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// A start posted just before the tap cancelled the timer is dropped.
							if (!mContainer.hasOnClickListeners()) return;
							Log.d(TAG, "Starting animation ...");
							button.setVisibility(View.VISIBLE);
							final Animation anim = AnimationUtils.loadAnimation(
									context, R.anim.infinite_right_to_left);
							button.startAnimation(anim);
						}
					});
				}
			}, (long) (i * (mAnimationDelay * 0.5)), mAnimationDelay);
		}
		
		Intent intent = getIntent();
		
		if (intent != null) {
			baralho = (Baralho) intent.getSerializableExtra("baralho");
		}
		
		Log.d(TAG, "OnCreate executed!");
	}	
	
	private void flipCard(final ImageButton button) {
	
		final AnimationSet animSet = new AnimationSet(true);

		// The first half of the flip turns the card from 0 to -90 degrees about its centre,
		// leaving it edge-on when showCard swaps the face.
		final Animation animStart = new Flip3DAnimation(0.0f, -90.0f, button.getWidth() / 2,
				button.getHeight() / 2);
		animStart.setDuration(mCardFlipDelay / 2);
		animStart.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				button.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				showCard(button);
			}
		});
		
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				button.getLeft();
				// The offset must be read before animSet replaces the running animation, because
				// GetXTrans samples the view's current animation.
				float x_trans = GetXTrans(button);
				// Slides from the card's current offset to half the parent's width over 2500 ms
				// with no vertical move. The flip half runs alongside it in the same set.
				TranslateAnimation anim = new TranslateAnimation(
						Animation.ABSOLUTE,
						x_trans,
						Animation.RELATIVE_TO_PARENT,
						0.5f,
						Animation.RELATIVE_TO_SELF,
						0.0f,
						Animation.RELATIVE_TO_SELF,
						0.0f);
				Log.d(TAG, "X initial: " + x_trans);
				anim.setDuration(2500);
				
				animSet.addAnimation(anim);
				animSet.addAnimation(animStart);
				
				button.startAnimation(animSet);
			}
		});
		
	}
	
	/**
	 * Uses its own timer, since the scroll timer is already cancelled. After five seconds it adds
	 * a help button that opens the same description screen.
	 */
	private void showHelp() {
		final LayoutInflater inflater = getLayoutInflater();
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						final ImageButton button = (ImageButton)
								inflater.inflate(R.layout.botao_carta_help, null);
						button.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								cardDescriptionActivity();
							}
						});
						mContainer.addView(button);
					}
				});
				
			}
			
		}, 5000);
	}

	/**
	 * Evaluates the card's animation at the current animation clock into a Transformation and
	 * returns the matrix's x translation. A visible card must have an animation attached.
	 */
	private float GetXTrans(View card) {
		if(card == null || card.getVisibility() != View.VISIBLE)
			return Float.MAX_VALUE;
		Transformation transformation = new Transformation();
		long curTime = AnimationUtils.currentAnimationTimeMillis();
		card.getAnimation().getTransformation(curTime, transformation);
		
		Matrix matrix = transformation.getMatrix();
		float matrixValues[] = new float[9];
		matrix.getValues(matrixValues);
		
		float currentXOffset = matrixValues[Matrix.MTRANS_X];
		float left = card.getLeft();
		Log.d(TAG, "X Translate: " + currentXOffset);
		Log.d(TAG, "X Pos: " + left);
		Log.d(TAG, "Animation time: " + (curTime - card.getAnimation().getStartTime()));
		
		
		return currentXOffset;
	}

	/**
	 * Sends the card drawn in onStart under the "carta" extra.
	 */
	private void cardDescriptionActivity() {
		final Intent intent1 = new Intent(
				getApplicationContext(), DescricaoCartaActivity.class);
		// colocar a carta no putextra.

		intent1.putExtra("carta", carta);

		startActivity(intent1);
	}

	private void showCard(final ImageButton card) {
		Animation showCard = new Flip3DAnimation(90.0f, 0.0f,
				card.getWidth() / 2,
				card.getHeight() / 2);
		
		showCard.setDuration(mCardFlipDelay / 2);

		try {
			// The face bitmap loaded in onStart is queued on the view, so the image is swapped
			// while the card has just turned edge-on.
			card.post(new Runnable() {
				public void run() {
					card.setImageBitmap(cardBitmap);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		showCard.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Only after the face is fully shown does a tap on the card open its description.
				card.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						cardDescriptionActivity();
					}
				});

				showHelp();

			}

		});

		card.startAnimation(showCard);

	}

	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, TaroActivity.FLURRY);
		// The card is drawn on the first start, so a return to this screen keeps the card shown.
		// This requires the "baralho" extra and a deck with at least one card.
		cartas = baralho.getCartas();

		Random generator = new Random();
		
		if (carta == null)
			carta = cartas.get(generator.nextInt(cartas.size()));

		try {
			// If loading fails, the trace is printed and cardBitmap keeps its earlier value, which
			// is null on the first start.
			cardBitmap = carta.getCarta(getAssets());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving without a tap would otherwise keep the scroll timer running.
		timer.cancel();
	}

}

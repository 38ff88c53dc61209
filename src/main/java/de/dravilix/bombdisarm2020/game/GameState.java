/*
 * Holds the state of one bomb round: serial numbers, a countdown with its four display digits,
 * indicator counters, a voltage sum and a random code index. The constructor draws the serials and
 * the code index from one Random. Callers then feed the clock through tick, which moves the
 * countdown back one second per new wall-clock second and refreshes the digits.
 */
package de.dravilix.bombdisarm2020.game;

import de.dravilix.bombdisarm2020.models.modules.MyModelImagesFrame;

import java.util.ArrayList;
import java.util.Random;

public class GameState
{
  /**
   * The cable colours as RGBA8888; addIndicator counts how often each one is used.
   */
  public static final int[] magicNumbers =
      { -1307701505, 139986431, 405172991, -407431425, 1364283903 };

  public long lastTickSeconds = 0;
  public long currentTimeMillis = 0;
  public int totalSeconds = 8 * 60;
  public int remainingSeconds = totalSeconds;
  public int[] serialNumbers = new int[] {0, 0};
  public int[] displayDigits = new int[] {0, 0, 0, 0};
  private int[] indicators = new int[] {0, 0, 0, 0, 0};
  private float voltage = 0;
  public boolean reverseOrder = false;
  public long startTime = 0;
  public int unsolvedModules = 0;
  public int codeIndex = -1;
  private Random random = null;
  public boolean started = false;
  public ArrayList<Integer> failureCauses = new ArrayList<Integer>();


  public GameState(int variant)
  {
    random = new Random();
    if(variant == 0)
    {
      // Variant 0 draws serials in 32..127, and any other variant draws them in 100..254.
      serialNumbers[0] = nextRandom(96) + 32;
      serialNumbers[1] = nextRandom(96) + 32;
    }
    else
    {
      serialNumbers[0] = nextRandom(155) + 100;
      serialNumbers[1] = nextRandom(155) + 100;
    }
    codeIndex = nextRandom(MyModelImagesFrame.mCodes.length);
  }

  public float getVoltage()
  {
    return voltage;
  }

  public void addVoltage(float volts)
  {
    voltage += volts;
  }

  public void addIndicator(int indicatorIndex, int value)
  {
    // The counter is locked on this state, so counters added from different threads do not lose
    // updates.
    synchronized (this)
    {
      indicators[indicatorIndex] += value;
    }
  }

  public boolean tick(long millis)
  {
    boolean secondChanged = false;

    currentTimeMillis = millis;

    long seconds_frac = millis % 1000;
    long millis_seconds = (millis - seconds_frac) / 1000;
    long diffSeconds = millis_seconds - lastTickSeconds;
    // The countdown steps back at most one second per call, however many seconds have passed, and
    // stops at zero. Because lastTickSeconds starts at 0, the first call with a time of one second
    // or more always counts.
    if(diffSeconds > 0 && remainingSeconds > 0)
    {
      remainingSeconds--;

      // update timer display
      int minutes = remainingSeconds / 60;
      int seconds = remainingSeconds - minutes * 60;
      // Example: 479 seconds remaining gives 7 minutes 59 seconds, shown as the digits 0, 7, 5, 9.
      displayDigits[0] = minutes / 10;
      displayDigits[1] = minutes - displayDigits[0] * 10;
      displayDigits[2] = seconds / 10;
      displayDigits[3] = seconds - displayDigits[2] * 10;
      secondChanged = true;
      lastTickSeconds = millis_seconds;
    }
    return secondChanged;
  }

  public int[] getSerialDigits(int digitIndex)
  {
    int[] result = new int[3];
    // Digits come out least significant first, so 237 gives {7, 3, 2}.
    result[2] = serialNumbers[digitIndex] / 100;
    result[1] = (serialNumbers[digitIndex] - result[2] * 100) / 10;
    result[0] = serialNumbers[digitIndex] - result[2] * 100 - result[1] * 10;
    return result;
  }

  public int nextRandom(int exclusiveMax)
  {
    return random.nextInt(exclusiveMax);
  }

  public int getIndicator(int indicatorIndex)
  {
    return indicators[indicatorIndex];
  }
}

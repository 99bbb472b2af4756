package cooking.baking.recipes.seafood;

import app.core.blocks.spec.BlockProvider;
import app.core.blocks.spec.DataBlockSpec;
import app.core.blocks.spec.TimedBlockSpec;

public class BlockFactory implements BlockProvider {
    
    private TimedBlock       timedBlock;
    private DataBlock        dataBlock;
        
    
    private static BlockFactory instance = new BlockFactory();
    
    public static BlockFactory getInstance() {
      return instance;
    }   

      public void setDataBlock(DataBlock pDataBlock) {
        dataBlock = pDataBlock;
      }
      
      /**
       * Returns a copy of the configured data block, or a new default one.
       */
      public DataBlockSpec getDataBlock() {
       if (dataBlock != null)
         return (DataBlock) dataBlock.clone();
       else
         return new DataBlock();
      }  

      public void setTimedBlock(TimedBlock pTimedBlock) {
        timedBlock = pTimedBlock;
      }

      /**
       * Returns a copy of the configured timed block, or a new default one.
       */
      public TimedBlockSpec getTimedBlock() {
       if (timedBlock != null)
         return (TimedBlock) timedBlock.clone();
       else
         return new TimedBlock();
      }      
}
